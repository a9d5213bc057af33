/*
 * A package belongs to a layer when any dot-separated segment equals packageWord exactly.
 */
package net.solbezo.cleanarchitecture.lintrules

enum class Layers(val packageWord: String) {
    businesslogic("domain"),
    presentation("api"),
}

fun isPackageInLayer(layer: Layers, packageName: String): Boolean =
    packageName.split('.').contains(layer.packageWord)
