/*
 * Checks every import in Java and Kotlin sources against each rule in rules, and reports ISSUE at
 * that import with the message of every rule that refuses it.
 */
package net.solbezo.cleanarchitecture.lintrules

import com.android.tools.lint.client.api.UElementHandler
import com.android.tools.lint.detector.api.*
import org.jetbrains.uast.UImportStatement

class InvalidImportDetector : Detector(), SourceCodeScanner {
    override fun getApplicableUastTypes() = listOf(UImportStatement::class.java)

    override fun createUastHandler(context: JavaContext) = object : UElementHandler() {
        override fun visitImportStatement(node: UImportStatement) {
            // Imports without an import reference are skipped without a report.
            val importStatement = node.importReference?.asSourceString() ?: return
            // A file with no package is checked under an empty package name.
            val visitingPackage = context.uastFile?.packageName.orEmpty()
            // One report is made per refusing rule, so a single import can be reported more than
            // once.
            rules.filterNot { it.isAllowedImport(visitingPackage, importStatement) }.forEach {
                context.report(ISSUE, node, context.getLocation(node), it.message)
            }
        }
    }

    companion object {
        val rules: List<InvalidImportRule> = listOf(InvalidDomainToPresentationDependencyRule)

        val ISSUE = Issue.create(
            "InvalidLayerImport",
            "Import across clean architecture layers",
            "Domain code must not depend on the api layer.",
            Category.CORRECTNESS,
            8,
            Severity.ERROR,
            Implementation(InvalidImportDetector::class.java, Scope.JAVA_FILE_SCOPE),
        )
    }
}
