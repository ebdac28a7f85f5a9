/*
 * Checks that the tree walker visits depth-first, each node on ENTER before its children and on
 * EXIT after them. It also checks that exit skips the remaining children and that the walk ends at
 * the node init was given.
 */
package net.garbenia.arbor;

import static net.garbenia.arbor.TestNode.tree;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class TreeWalkerTest {
    private final TreeWalker<TestNode> walker = new TreeWalker<>(TestNode.ACCESS);

    /**
     * Walks to the end, naming each visit: +name on ENTER, -name on EXIT.
     * The node named by skip has its children skipped.
     */
    private String walk(final String skip) {
        StringBuilder visits = new StringBuilder();
        while (walker.next()) {
            String name = walker.getNode().name;
            boolean enter = walker.getVisitType() == TreeWalker.VisitType.ENTER;
            visits.append(enter ? " +" : " -").append(name);
            if (enter && name.equals(skip)) {
                // exit makes the next visit this node's EXIT, skipping its children.
                walker.exit();
            }
        }
        return visits.toString().trim();
    }

    @Test
    void walksDepthFirst() {
        TestNode root = tree("r", tree("a", new TestNode("a1"), new TestNode("a2")), new TestNode("b"));
        walker.init(root);
        assertEquals("+r +a +a1 -a1 +a2 -a2 -a +b -b -r", walk(""));
        // After the root's EXIT, next returns false and no node is current.
        assertNull(walker.getNode());

        walker.init(root);
        walker.next();
        walker.reset();
        assertNull(walker.getNode());
        assertNull(walker.getVisitType());
    }

    @Test
    void exitSkipsChildrenAndTheWalkStopsAtTheRoot() {
        TestNode a = tree("a", tree("a1", new TestNode("a11")), new TestNode("a2"));
        tree("r", a, new TestNode("b"));
        walker.init(a);
        // The walk ends at -a without going on to a's sibling b, and a1's child is skipped.
        assertEquals("+a +a1 -a1 +a2 -a2 -a", walk("a1"));
    }
}
