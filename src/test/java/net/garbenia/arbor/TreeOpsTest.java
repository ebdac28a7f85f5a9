/*
 * Checks the general tree operations on one node type. It covers where insertAfter links a child,
 * which inputs insertAfter and replaceChildren refuse and with which exception, and how remove,
 * removeChild and replaceChildren leave the first child, last child, parent and orphan flags.
 */
package net.garbenia.arbor;

import static net.garbenia.arbor.TestNode.assertDetached;
import static net.garbenia.arbor.TestNode.children;
import static net.garbenia.arbor.TestNode.list;
import static net.garbenia.arbor.TestNode.tree;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TreeOpsTest {
    private final TreeOps<TestNode, TestNode, TestNode> ops = new TreeOps<>(TestNode.ACCESS);

    @Test
    void insertAfterLinksAtStartMiddleAndEnd() {
        TestNode b = new TestNode("b");
        TestNode parent = tree("p", b);
        ops.insertAfter(parent, null, new TestNode("a"));
        ops.insertAfter(parent, b, new TestNode("d"));
        // b starts alone; a goes first for a null anchor, d goes after b, then c goes between b
        // and d.
        ops.insertAfter(parent, b, new TestNode("c"));
        assertEquals("a b c d", children(parent));
    }

    @Test
    void insertAfterRefusesForeignAnchorParentedItemAndLinkedItem() {
        TestNode a = new TestNode("a");
        TestNode parent = tree("p", a);
        TestNode other = tree("q", new TestNode("x"), new TestNode("y"));
        // The anchor x belongs to q, not p.
        assertThrows(IllegalArgumentException.class,
                () -> ops.insertAfter(parent, other.child, new TestNode("n")));
        // y still has parent q, so it cannot be inserted.
        assertThrows(IllegalArgumentException.class, () -> ops.insertAfter(parent, a, other.lastChild));
        TestNode oldHead = ops.replaceChildren(other, null);
        // The old head x of q has no parent but is still linked to y; insertAfter refuses it with
        // a state error rather than an argument error.
        assertThrows(IllegalStateException.class, () -> ops.insertAfter(parent, a, oldHead));
        assertEquals("a", children(parent));
    }

    @Test
    void removeRejoinsNeighboursAndFixesFirstAndLastChild() {
        TestNode a = new TestNode("a");
        TestNode b = new TestNode("b");
        TestNode c = new TestNode("c");
        TestNode parent = tree("p", a, b, c, new TestNode("d"));
        // Removing b joins a to c.
        ops.remove(b);
        assertDetached(b);
        assertEquals("a c d", children(parent));
        // removeChild takes off the first child and returns it.
        assertSame(a, ops.removeChild(parent));
        assertDetached(a);
        // Removing the last child d makes c the last child.
        ops.remove(parent.lastChild);
        assertEquals("c", children(parent));
        ops.remove(c);
        assertDetached(c);
        assertEquals("", children(parent));
        // An empty parent gives null.
        assertNull(ops.removeChild(parent));
    }

    @Test
    void replaceChildrenOrphansOldListAndAdoptsNewOne() {
        TestNode a = new TestNode("a");
        TestNode parent = tree("p", a, new TestNode("b"));
        ListBuilder<TestNode> builder = new ListBuilder<>(TestNode.ACCESS);
        builder.append(new TestNode("x"));
        builder.append(new TestNode("y"));
        assertSame(a, ops.replaceChildren(parent, builder.getHead()));
        assertEquals("x y", children(parent));
        // The old children keep their sibling links but lose their parent and gain the orphan
        // flag.
        assertEquals("a b", list(a));
        assertNull(a.parent);
        assertNull(a.next.parent);
        assertTrue(a.orphan && a.next.orphan);
        // Replacing with null hands back x and empties the parent.
        assertSame(parent.child, ops.replaceChildren(parent, null));
        assertEquals("", children(parent));
    }

    @Test
    void replaceChildrenRefusesParentedHeadMidListHeadAndParentedNode() {
        TestNode parent = tree("p", new TestNode("a"), new TestNode("b"));
        TestNode other = tree("q");
        // a still has parent p.
        assertThrows(IllegalArgumentException.class, () -> ops.replaceChildren(other, parent.child));
        TestNode a = ops.replaceChildren(parent, null);
        // b has a before it, so it is no list head.
        assertThrows(IllegalArgumentException.class, () -> ops.replaceChildren(other, a.next));
        ListBuilder<TestNode> builder = new ListBuilder<>(TestNode.ACCESS);
        builder.append(new TestNode("x"));
        builder.append(tree("r", new TestNode("y")).child);
        // The head x is free, but y, further along, still has parent r, which is a state error.
        assertThrows(IllegalStateException.class, () -> ops.replaceChildren(other, builder.getHead()));
    }
}
