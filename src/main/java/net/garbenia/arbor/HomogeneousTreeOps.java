package net.garbenia.arbor;

/**
 * Tree operations for a tree structure where all nodes are of the same
 * type.
 * @param <N> node type
 */
public class HomogeneousTreeOps<N> extends TreeOps<N, N, N> {
    /**
     * The accessor must use one node type for parent, child and node alike.
     */
    public HomogeneousTreeOps(final TreeAccess<N, N, N> accessor) {
        super(accessor);
    }
}
