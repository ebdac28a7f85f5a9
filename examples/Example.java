import net.garbenia.arbor.HomogeneousTreeAccess;
import net.garbenia.arbor.HomogeneousTreeOps;
import net.garbenia.arbor.ListAccess;
import net.garbenia.arbor.ListBuilder;
import net.garbenia.arbor.TreeWalker;

/**
 * Builds a small tree with arbor and prints its depth-first walk. The node
 * class and its accessor are the caller's part; the edits are the library's.
 */
public class Example {
    /**
     * Builds root with children a and b, gives b a child b1, and prints the walk as indented ENTER
     * and EXIT lines.
     */
    public static void main(final String[] args) {
        NodeAccess access = new NodeAccess();
        HomogeneousTreeOps<Node> ops = new HomogeneousTreeOps<>(access);

        // A sibling list a, b, c becomes the children of root.
        ListBuilder<Node> list = new ListBuilder<>(access);
        list.append(new Node("a"));
        list.append(new Node("b"));
        list.append(new Node("c"));
        Node root = new Node("root");
        // The built list becomes root's children with a first, so root.child is a and
        // root.lastChild is c.
        ops.replaceChildren(root, list.getHead());

        // b gets a child b1, and c is removed again.
        ops.insertAfter(root.child.next, null, new Node("b1"));
        // c was appended last, so it is root's last child here.
        ops.remove(root.lastChild);

        TreeWalker<Node> walker = new TreeWalker<>(access);
        walker.init(root);
        int depth = 0;
        while (walker.next()) {
            // depth drops before an EXIT line and rises after an ENTER line, so a node's two lines
            // share one indent and its children print one level deeper.
            boolean enter = walker.getVisitType() == TreeWalker.VisitType.ENTER;
            if (!enter) {
                depth--;
            }
            System.out.println("  ".repeat(depth) + walker.getVisitType() + " " + walker.getNode().name);
            if (enter) {
                depth++;
            }
        }
    }
}

/** A node that keeps its own links. */
class Node {
    final String name;
    Node parent;
    Node child;
    Node lastChild;
    Node next;
    Node prev;
    /**
     * A new node starts as an orphan; the tree edits clear and set this flag through the accessor.
     */
    boolean orphan = true;

    Node(final String name) {
        this.name = name;
    }
}

/** The accessor that arbor's classes read and write the links through. */
class NodeAccess implements HomogeneousTreeAccess<Node>, ListAccess<Node> {
    @Override
    public Node getParent(final Node node) {
        return node.parent;
    }

    @Override
    public Node getChild(final Node parent) {
        return parent.child;
    }

    @Override
    public Node getLastChild(final Node parent) {
        return parent.lastChild;
    }

    @Override
    public Node getNextSibling(final Node node) {
        return node.next;
    }

    @Override
    public Node getPrevSibling(final Node node) {
        return node.prev;
    }

    @Override
    public void setChild(final Node parent, final Node child) {
        parent.child = child;
    }

    @Override
    public void setLastChild(final Node parent, final Node lastChild) {
        parent.lastChild = lastChild;
    }

    @Override
    public void setParent(final Node child, final Node parent) {
        child.parent = parent;
    }

    @Override
    public void setNextSibling(final Node node, final Node next) {
        node.next = next;
    }

    @Override
    public void setPrevSibling(final Node node, final Node prev) {
        node.prev = prev;
    }

    @Override
    public boolean isOrphan(final Node node) {
        return node.orphan;
    }

    @Override
    public void setOrphan(final Node node, final boolean isOrphan) {
        node.orphan = isOrphan;
    }
}
