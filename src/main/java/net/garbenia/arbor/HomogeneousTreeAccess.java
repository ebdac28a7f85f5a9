package net.garbenia.arbor;

/**
 * Access operations for a tree structure where all nodes are of the same type.
 * @param <N> node type
 */
public interface HomogeneousTreeAccess<N> extends TreeAccess<N, N, N> {}
