/*
 * Decides whether a package may import a reference; message explains refusals.
 */
package net.solbezo.cleanarchitecture.lintrules

interface InvalidImportRule {
    val message: String

    fun isAllowedImport(visitingPackage: String, importStatement: String): Boolean
}
