/*
 * Gives the tests a node that stores its own parent, child and sibling links and an orphan flag,
 * plus an accessor that reads and writes those fields directly. Helpers build trees through the
 * tree operations and turn lists back into names. The naming helpers also assert link consistency,
 * so each call in a test checks the structure as well as the order.
 */
package net.garbenia.arbor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.jspecify.annotations.Nullable;

/**
 * The caller's part in the tests: a node that keeps its own links, and an
 * accessor over them for the tree and list classes.
 */
final class TestNode {
    /**
     * One shared accessor serves every test; it holds no state.
     */
    static final Access ACCESS = new Access();

    final String name;
    @Nullable TestNode parent;
    @Nullable TestNode child;
    @Nullable TestNode lastChild;
    @Nullable TestNode next;
    @Nullable TestNode prev;
    /**
     * New nodes start as orphans, the state assertDetached expects of a node with no links.
     */
    boolean orphan = true;

    TestNode(final String name) {
        this.name = name;
    }

    /**
     * Makes a node and inserts the given children under it, in order.
     */
    static TestNode tree(final String name, final TestNode... children) {
        TestNode parent = new TestNode(name);
        TreeOps<TestNode, TestNode, TestNode> ops = new TreeOps<>(ACCESS);
        for (TestNode child : children) {
            // Inserting after the current last child appends, so children keep argument order.
            // With no children yet the anchor is null and the child goes first.
            ops.insertAfter(parent, parent.lastChild, child);
        }
        return parent;
    }

    /**
     * Names the list from head on, checking each node's previous link.
     */
    static String list(final @Nullable TestNode head) {
        StringBuilder names = new StringBuilder();
        TestNode prev = null;
        for (TestNode node = head; node != null; node = node.next) {
            // The head must have a null previous link, and each later node must point back at the
            // one before it, so a broken back link fails here.
            assertEquals(prev, node.prev, node.name + ".prev");
            // A space goes before every name but the first.
            names.append(names.length() == 0 ? "" : " ").append(node.name);
            prev = node;
        }
        return names.toString();
    }

    /**
     * Names the children of a parent, checking their parent, orphan flag
     * and the parent's last child.
     */
    static String children(final TestNode parent) {
        TestNode last = null;
        for (TestNode child = parent.child; child != null; child = child.next) {
            assertEquals(parent, child.parent, child.name + ".parent");
            assertFalse(child.orphan, child.name + ".orphan");
            last = child;
        }
        // After the loop, last is the final child, or null when there are none, and it must match
        // lastChild.
        assertEquals(last, parent.lastChild, "last child");
        // list then checks the back links of the same children.
        return list(parent.child);
    }

    /**
     * Checks that a node has no links and is an orphan.
     */
    static void assertDetached(final TestNode node) {
        assertNull(node.parent);
        assertNull(node.next);
        assertNull(node.prev);
        assertTrue(node.orphan);
    }

    @Override
    public String toString() {
        // Names appear in assertion failure messages.
        return name;
    }

    /**
     * Each method maps straight to one field, with no checks of its own.
     */
    static final class Access implements HomogeneousTreeAccess<TestNode>, ListAccess<TestNode> {
        @Override
        public @Nullable TestNode getParent(final TestNode node) {
            return node.parent;
        }

        @Override
        public @Nullable TestNode getChild(final TestNode parent) {
            return parent.child;
        }

        @Override
        public @Nullable TestNode getLastChild(final TestNode parent) {
            return parent.lastChild;
        }

        @Override
        public @Nullable TestNode getNextSibling(final TestNode node) {
            return node.next;
        }

        @Override
        public @Nullable TestNode getPrevSibling(final TestNode node) {
            return node.prev;
        }

        @Override
        public void setChild(final TestNode parent, final @Nullable TestNode child) {
            parent.child = child;
        }

        @Override
        public void setLastChild(final TestNode parent, final @Nullable TestNode lastChild) {
            parent.lastChild = lastChild;
        }

        @Override
        public void setParent(final TestNode child, final @Nullable TestNode parent) {
            child.parent = parent;
        }

        @Override
        public void setNextSibling(final TestNode node, final @Nullable TestNode next) {
            node.next = next;
        }

        @Override
        public void setPrevSibling(final TestNode node, final @Nullable TestNode prev) {
            node.prev = prev;
        }

        @Override
        public boolean isOrphan(final TestNode node) {
            return node.orphan;
        }

        @Override
        public void setOrphan(final TestNode node, final boolean isOrphan) {
            node.orphan = isOrphan;
        }
    }
}
