package editor

import node.Node

/** Writes a tree: [keys] holds the path of keys being written, and a finished node goes under one. */
abstract class NodeEditor {
    val keys: MutableList<String> = ArrayList()

    abstract fun putNode(key: String, node: Node)
}
