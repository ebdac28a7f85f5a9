/*
 * Runs the single-type tree operations through one sequence: swap a parent's children, insert,
 * remove, then reinsert the removed node, and check the links after each step.
 */
package net.garbenia.arbor;

import static net.garbenia.arbor.TestNode.children;
import static net.garbenia.arbor.TestNode.list;
import static net.garbenia.arbor.TestNode.tree;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class HomogeneousTreeOpsTest {
    @Test
    void editsAOneTypeTree() {
        HomogeneousTreeAccess<TestNode> access = TestNode.ACCESS;
        HomogeneousTreeOps<TestNode> ops = new HomogeneousTreeOps<>(access);
        TestNode parent = tree("p", new TestNode("a"));
        TestNode b = tree("b", new TestNode("b1"));
        // replaceChildren returns the old head a, whose detached list is still read at the end.
        TestNode old = ops.replaceChildren(parent, b);
        ops.insertAfter(parent, b, new TestNode("c"));
        ops.remove(b);
        assertEquals("c", children(parent));
        assertEquals("a", list(old));
        ops.insertAfter(parent, null, b);
        assertEquals("b c", children(parent));
        assertEquals("b1", children(b));
    }
}
