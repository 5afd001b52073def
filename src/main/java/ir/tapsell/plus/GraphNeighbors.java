/*
 * Static pass-throughs to a Guava ValueGraph's predecessors and successors of node, returned as
 * raw Iterables.
 */
package ir.tapsell.plus;

import com.google.common.graph.ValueGraph;

public abstract class GraphNeighbors {
    public static Iterable predecessors(ValueGraph valueGraph, Object node) {
        return valueGraph.predecessors(node);
    }

    public static Iterable successors(ValueGraph valueGraph, Object node) {
        return valueGraph.successors(node);
    }
}
