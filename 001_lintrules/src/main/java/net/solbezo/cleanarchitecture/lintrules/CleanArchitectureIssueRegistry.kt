/*
 * Registers the import-layer issue with Android Lint, declaring the current lint API, 14 as the
 * minimum lint API, and the vendor identity.
 */
package net.solbezo.cleanarchitecture.lintrules

import com.android.tools.lint.client.api.IssueRegistry
import com.android.tools.lint.client.api.Vendor
import com.android.tools.lint.detector.api.CURRENT_API

class CleanArchitectureIssueRegistry : IssueRegistry() {
    override val issues = listOf(InvalidImportDetector.ISSUE)
    override val api = CURRENT_API
    override val minApi = 14
    override val vendor = Vendor("net.solbezo", "net.solbezo.clean-architecture:lint-rules")
}
