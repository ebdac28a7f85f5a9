@NullMarked
package net.garbenia.arbor;

import org.jspecify.annotations.NullMarked;
