package net.garbenia.arbor;

import org.jspecify.annotations.Nullable;

/**
 * ListBuilder is a utility class for constructing doubly linked lists. It keeps
 * a cursor into the list, which allows in-place insertion and removal of
 * elements at the cursor.
 * @param <N> node type
 */
public final class ListBuilder<N> {
    private final ListAccess<N> listAccess;
    private @Nullable N base = null;
    private @Nullable N node;
    /**
     * True until the first next() call; while set, the cursor sits before the base node.
     */
    private boolean atBase = true;

    /**
     * Initialize a ListBuilder.
     * @param listAccess list access implementation
     */
    public ListBuilder(final ListAccess<N> listAccess) {
        this.listAccess = listAccess;
    }

    /**
     * Reset a list builder. This clears the base node and the cursor state.
     */
    public void reset() {
        init(null);
    }

    /**
     * Initialize a list builder with a base node. The base node is the first
     * node in the list and should not actually have a previous sibling. If the
     * provided base node does have a previous sibling, then this method throws
     * an {@link IllegalArgumentException}.
     * @param base base node
     */
    public void init(@Nullable N base) {
        // The base must be the head, since insertAfter and delete treat a null previous sibling as
        // the start of the list.
        if (base != null && listAccess.getPrevSibling(base) != null)
            throw new IllegalArgumentException();

        this.base = base;
        node = null;
        atBase = true;
    }

    /**
     * Advance one item in the list. The first call moves to the base element,
     * further calls move to the next element. Once the end of the list is
     * reached, this returns false.
     * @return true if the underlying element was updated.
     */
    public boolean next() {
        if (atBase) {
            if (base == null) {
                return false;
            }
            atBase = false;
            node = base;
            return true;
        }

        // Not at base with no node means an earlier delete left the cursor detached; moving on
        // from there is not possible.
        if (node == null)
            throw new IllegalStateException();
        N next = listAccess.getNextSibling(node);
        if (next == null)
            return false;
        node = next;
        return true;
    }

    /**
     * Append a node to the end of the list and move the cursor to it.
     * @param node next element
     */
    public void append(N node) {
        // Walks to the last node; on an empty list the cursor stays at the base, so insertAfter
        // sets a new head.
        while (next()) {}
        insertAfter(node);
        // Moves the cursor onto the appended node, which is now the last one.
        next();
    }

    /**
     * Splice the provided element after the cursor. If the cursor is at the
     * base (i.e. before the first call to next) then the base element is
     * replaced and the current base is pushed down the list.
     *
     * <p>The cursor itself is not moved.</p>
     * @param node next element
     */
    public void insertAfter(N node) {
        if (atBase) {
            N currHead = base;
            base = node;
            if (currHead != null) {
                listAccess.setPrevSibling(currHead, node);
            }
            listAccess.setPrevSibling(node, null);
            listAccess.setNextSibling(node, currHead);
        } else {
            if (this.node == null)
                throw new IllegalStateException();
            N currNext = listAccess.getNextSibling(this.node);
            listAccess.setNextSibling(this.node, node);
            listAccess.setPrevSibling(node, this.node);
            if (currNext != null) {
                listAccess.setPrevSibling(currNext, node);
            }
            listAccess.setNextSibling(node, currNext);
        }
    }

    /**
     * Deletes the currently active node from the list. If the active element is
     * the head of the list, then the head is updated to the next element in
     * the list and the cursor returns to the base. Otherwise the cursor moves
     * to the previous element, so calling next() afterwards moves to what was
     * the next element.
     * @return true if deleted, false if does nothing (i.e. base or invalid)
     */
    public boolean delete() {
        if (atBase)
            return false;
        N node = this.node;
        if (node == null)
            return false;
        N prev = listAccess.getPrevSibling(node);
        N next = listAccess.getNextSibling(node);
        // A node with no previous sibling is the head, so the base moves to its successor and the
        // cursor goes back before it.
        boolean isHead = prev == null;
        if (isHead) {
            base = next;
            atBase = true;
        }
        if (next != null) {
            listAccess.setPrevSibling(next, prev);
        }
        if (prev != null) {
            listAccess.setNextSibling(prev, next);
        }
        // With a previous node the cursor steps back, so next() continues at the old successor;
        // for the head this is null but atBase is set.
        this.node = prev;
        // The removed node is fully detached, so it can be inserted elsewhere without failing
        // checks.
        listAccess.setNextSibling(node, null);
        listAccess.setPrevSibling(node, null);
        return true;
    }

    /**
     * Returns the head of the list. null if empty.
     * @return head node
     */
    public @Nullable N getHead() {
        return base;
    }

    /**
     * Returns the currently active node. This may change between calls.
     * @return current node
     */
    public @Nullable N getNode() {
        if (atBase)
            return null;
        return node;
    }
}
