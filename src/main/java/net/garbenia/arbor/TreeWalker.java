package net.garbenia.arbor;

import org.jspecify.annotations.Nullable;

/**
 * TreeWalker is a simple iterative depth-first walker for
 * {@link TreeAccess}-supported structures.
 *
 * <p>Each node is visited once when it is entered ({@link VisitType#ENTER})
 * and once when it is exited ({@link VisitType#EXIT}). Children are entered
 * after their parent and exited before it. The walk ends after the root has
 * been exited.</p>
 * @param <N> node type
 */
@SuppressWarnings("UnnecessaryDefault")
public final class TreeWalker<N> {
    private final TreeAccess<?, ?, N> accessor;
    private @Nullable N root;
    private @Nullable N node;
    private @Nullable VisitType visitType;
    private @Nullable State state;
    private boolean skip;

    /**
     * Initialize a tree walker.
     * @param accessor tree access
     */
    public TreeWalker(final TreeAccess<?, ?, N> accessor) {
        this.accessor = accessor;
    }

    /**
     * Resets the walker state.
     */
    public void reset() {
        root = null;
        node = null;
        visitType = null;
        state = null;
        skip = false;
    }

    /**
     * Set the traversal root.
     * @param root root node
     */
    public void init(N root) {
        this.root = root;
        state = State.INIT;
    }

    /**
     * Jump to the next visit.
     * @return true if the walker moved to a new visit, false once the walk is
     * complete.
     */
    public boolean next() {
        boolean skip = this.skip;
        this.skip = false;
        // The state is null until init is called, so calling next first fails here.
        switch (state) {
            case INIT -> {
                node = root;
                visitType = VisitType.ENTER;
                state = State.DESC;
                return true;
            }
            case ASC -> {
                // Leaving the root ends the walk, even if the root has siblings.
                if (node == root) {
                    node = null;
                    visitType = null;
                    state = State.END;
                    return false;
                }
                // A sibling is entered after the current node is exited, giving depth-first order.
                if (accessor.getNextSibling(node) != null) {
                    node = accessor.getNextSibling(node);
                    visitType = VisitType.ENTER;
                    state = State.DESC;
                    return true;
                }
                // With no next sibling, the parent is exited next; state stays ASC so that
                // climbing continues.
                node = accessor.getParent(node);
                visitType = VisitType.EXIT;
                return true;
            }
            case DESC -> {
                // A skipped or childless node is exited straight after it was entered.
                if (skip || accessor.getChild(node) == null) {
                    visitType = VisitType.EXIT;
                    state = State.ASC;
                    return true;
                }
                node = accessor.getChild(node);
                visitType = VisitType.ENTER;
                return true;
            }
            case END -> {
                return false;
            }
            default -> throw new RuntimeException("unreachable");
        }
    }

    /**
     * Gets the current visit type.
     * @return visit type
     */
    public VisitType getVisitType() {
        return visitType;
    }

    /**
     * Gets the current node.
     */
    public N getNode() {
        return node;
    }

    /**
     * Skips the children of the node that was just entered, so that the next
     * step exits it directly. Has no effect while ascending.
     */
    public void exit() {
        // The skip flag is read and cleared on the next call only, so it affects just the node
        // entered last.
        if (state == State.DESC) {
            skip = true;
        }
    }

    public enum VisitType {
        /**
         * Entered a node.
         */
        ENTER,
        /**
         * Exited a node.
         */
        EXIT,
    }

    private enum State {
        INIT,
        ASC,
        DESC,
        END,
    }
}
