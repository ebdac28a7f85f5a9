package net.garbenia.arbor;

import org.jspecify.annotations.Nullable;

/**
 * Tree operations.
 * @param <P> parent type
 * @param <C> child type
 * @param <N> overall node type
 */
public class TreeOps<P extends N, C extends N, N> {
    private final TreeAccess<P, C, N> accessor;

    /**
     * Create a new TreeOps with its accessor.
     * @param accessor access operations
     */
    public TreeOps(final TreeAccess<P, C, N> accessor) {
        this.accessor = accessor;
    }

    /**
     * Removes the first child of a parent node.
     * @param parent parent node
     * @return first child node
     */
    public @Nullable C removeChild(final P parent) {
        C child = accessor.getChild(parent);
        if (child == null) {
            return null;
        }
        // Relies on remove clearing the parent's first and last child when they point at this
        // node.
        remove(child);
        return child;
    }

    /**
     * Remove a node from the tree.
     * @param node node
     */
    public void remove(final C node) {
        C prev = accessor.getPrevSibling(node);
        C next = accessor.getNextSibling(node);
        // Neighbours are read first, since the node's own links are cleared before they are
        // rejoined.
        accessor.setPrevSibling(node, null);
        accessor.setNextSibling(node, null);

        if (prev != null) {
            accessor.setNextSibling(prev, next);
        }
        if (next != null) {
            accessor.setPrevSibling(next, prev);
        }

        // The parent is read before it is cleared, so its first and last child links can still be
        // fixed.
        P parent = accessor.getParent(node);
        accessor.setParent(node, null);
        accessor.setOrphan(node, true);

        if (parent != null) {
            if (accessor.getChild(parent) == node) {
                accessor.setChild(parent, next);
            }

            if (accessor.getLastChild(parent) == node) {
                // Removing an only child clears both links: first becomes next (null) and last
                // becomes prev (null).
                accessor.setLastChild(parent, prev);
            }
        }
    }

    /**
     * Replace all the children of a parent node with a replacement list of
     * siblings.
     * @param parent parent node
     * @param replacement first node of the replacement list
     * @return original first child node
     */
    public @Nullable C replaceChildren(
            final P parent,
            final @Nullable C replacement) {
        if (replacement != null) {
            // The replacement list must be detached and start at its head; later nodes in it are
            // checked in the loop below.
            if (!accessor.isOrphan(replacement))
                throw new IllegalArgumentException();
            if (accessor.getPrevSibling(replacement) != null)
                throw new IllegalArgumentException();
        }

        C existingChildren = accessor.getChild(parent);

        // Old children keep their sibling links, so the returned first child still reaches the
        // whole old list.
        for (
                C child = accessor.getChild(parent);
                child != null;
                child = accessor.getNextSibling(child)) {
            accessor.setParent(child, null);
            accessor.setOrphan(child, true);
        }

        accessor.setChild(parent, replacement);
        // Set to the head first so an empty-after-head list still ends correctly; the loop moves
        // it forward.
        accessor.setLastChild(parent, replacement);

        for (
                C child = accessor.getChild(parent);
                child != null;
                child = accessor.getNextSibling(child)) {
            // A node already owned by a parent in the replacement list stops the loop partway,
            // with earlier nodes already adopted.
            if (accessor.getParent(child) != null) {
                throw new IllegalStateException();
            }
            accessor.setParent(child, parent);
            accessor.setOrphan(child, false);

            accessor.setLastChild(parent, child);
        }

        return existingChildren;
    }

    /**
     * Insert an item after another item.
     *
     * <p>The optional insertAfter node must be a child of the parent. If it is
     * not set, the item is inserted at the start of the list.</p>
     *
     * <p>The insert item must be an orphan and have no previous or next
     * sibling.</p>
     * @param parent parent node
     * @param insertAfter insert-after relative child node
     * @param item insert node
     */
    public void insertAfter(
            P parent,
            @Nullable C insertAfter,
            C item) {
        if (insertAfter != null) {
            if (accessor.getParent(insertAfter) != parent) {
                throw new IllegalArgumentException();
            }
        }
        if (!accessor.isOrphan(item)) {
            throw new IllegalArgumentException();
        }
        // A node still linked to siblings would take its old neighbours into this list.
        if (accessor.getPrevSibling(item) != null ||
                accessor.getNextSibling(item) != null) {
            throw new IllegalStateException();
        }

        C next;
        if (insertAfter == null) {
            next = accessor.getChild(parent);
            accessor.setChild(parent, item);
        } else {
            next = accessor.getNextSibling(insertAfter);
            accessor.setNextSibling(insertAfter, item);
        }
        accessor.setNextSibling(item, next);
        if (next != null) {
            accessor.setPrevSibling(next, item);
        }
        // No following node means the item is now the last child.
        if (next == null) {
            accessor.setLastChild(parent, item);
        }
        accessor.setParent(item, parent);
        accessor.setOrphan(item, false);
        // Null when inserted at the start, which makes the item the new head.
        accessor.setPrevSibling(item, insertAfter);
    }
}
