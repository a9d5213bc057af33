/*
 * Flags imports that bring presentation-layer packages into business-logic-layer packages,
 * supplying the message for such imports.
 */
package net.solbezo.cleanarchitecture.lintrules

object InvalidDomainToPresentationDependencyRule : InvalidImportRule {
    override val message: String = "Forbidden import - Business-logic(domain) classes should not import from presentation(api) package"

    override fun isAllowedImport(visitingPackage: String, importStatement: String): Boolean {
        // Allowed unless both hold: the visiting package is in businesslogic and the import is in
        // presentation.
        return !isPackageInLayer(Layers.businesslogic, visitingPackage) ||
                !isPackageInLayer(Layers.presentation, importStatement)
    }
}
