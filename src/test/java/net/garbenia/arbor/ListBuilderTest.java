/*
 * Drives the list builder as a cursor over a sibling list. After each append, init, insertAfter
 * and delete, it checks the head, where the cursor stands and the links of the nodes moved.
 */
package net.garbenia.arbor;

import static net.garbenia.arbor.TestNode.assertDetached;
import static net.garbenia.arbor.TestNode.list;
import static net.garbenia.arbor.TestNode.tree;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ListBuilderTest {
    private final ListBuilder<TestNode> builder = new ListBuilder<>(TestNode.ACCESS);

    @Test
    void buildsAndWalksAList() {
        assertFalse(builder.next());
        TestNode a = new TestNode("a");
        TestNode c = new TestNode("c");
        builder.append(a);
        builder.append(new TestNode("b"));
        builder.append(c);
        assertSame(c, builder.getNode());
        assertFalse(builder.next());
        assertSame(a, builder.getHead());
        assertEquals("a b c", list(a));

        // reset drops the head but leaves a, b and c linked; init(a) puts the cursor before a.
        builder.reset();
        assertNull(builder.getHead());
        builder.init(a);
        assertNull(builder.getNode());
        assertTrue(builder.next());
        assertSame(a, builder.getNode());
        // c has b before it, so init refuses it as a head.
        assertThrows(IllegalArgumentException.class, () -> builder.init(c));
    }

    @Test
    void insertsAndDeletesAtTheCursor() {
        TestNode b = new TestNode("b");
        TestNode c = new TestNode("c");
        builder.append(b);
        builder.append(new TestNode("d"));
        builder.init(b);
        // With the cursor before b there is nothing to delete; inserting there makes a the head
        // and keeps the cursor before it.
        assertFalse(builder.delete());
        builder.insertAfter(new TestNode("a"));
        assertNull(builder.getNode());
        assertEquals("a b d", list(builder.getHead()));

        builder.next();
        builder.next();
        builder.insertAfter(c);
        assertSame(b, builder.getNode());
        builder.next();
        // Deleting c detaches it and steps the cursor back to b.
        assertTrue(builder.delete());
        assertDetached(c);
        assertSame(b, builder.getNode());
        builder.next();
        assertEquals("d", builder.getNode().name);
        assertEquals("a b d", list(builder.getHead()));
    }

    @Test
    void deletingTheHeadMovesTheHeadOnAndReturnsToTheBase() {
        TestNode a = new TestNode("a");
        builder.append(a);
        builder.append(new TestNode("b"));
        builder.init(a);
        builder.next();
        // Deleting the head a makes b the head and returns the cursor to the spot before it.
        assertTrue(builder.delete());
        assertDetached(a);
        assertNull(builder.getNode());
        assertEquals("b", list(builder.getHead()));
        builder.next();
        assertTrue(builder.delete());
        assertNull(builder.getHead());
        assertFalse(builder.next());
    }

    @Test
    void insertedNodesDropTheirOldLinks() {
        TestNode y = new TestNode("y");
        TestNode z = new TestNode("z");
        TestNode parent = tree("p", new TestNode("x"), y, z);
        // x is the old head, orphaned but still linked to y and z.
        TestNode x = new TreeOps<>(TestNode.ACCESS).replaceChildren(parent, null);

        builder.append(new TestNode("t1"));
        // Appending x cuts its link to y, so the list ends at x.
        builder.append(x);
        assertSame(x, builder.getNode());
        assertEquals("t1 x", list(builder.getHead()));

        ListBuilder<TestNode> other = new ListBuilder<>(TestNode.ACCESS);
        // insertAfter clears z's link back to y, which list checks.
        other.insertAfter(z);
        assertEquals("z", list(other.getHead()));
        other.next();
        assertTrue(other.delete());
        assertNull(other.getHead());
        // Unlinking z leaves y still pointing at z.
        assertSame(z, y.next);
    }
}
