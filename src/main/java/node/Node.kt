package node

/** A finished node of a tree that a NodeEditor writes. */
interface Node
