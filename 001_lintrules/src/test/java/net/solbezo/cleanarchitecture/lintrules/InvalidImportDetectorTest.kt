/*
 * Runs the registry's issues over inline Kotlin and Java sources, expecting one error per file
 * where a domain package imports from api.
 */
package net.solbezo.cleanarchitecture.lintrules

import com.android.tools.lint.checks.infrastructure.*
import com.android.tools.lint.checks.infrastructure.TestFiles.java
import com.android.tools.lint.checks.infrastructure.TestFiles.kotlin
import org.junit.Test

class InvalidImportDetectorTest {
    /**
     * Compilation errors are allowed because the imported classes are never defined among the test
     * files.
     */
    private fun lintFiles(vararg files: TestFile) = TestLintTask.lint().allowMissingSdk().allowCompilationErrors()
        .skipTestModes(TestMode.IMPORT_ALIAS).issues(*CleanArchitectureIssueRegistry().issues.toTypedArray())
        .files(*files).run()

    @Test
    fun domainImportingApiIsReported() {
        lintFiles(
            kotlin("package com.example.domain\nimport com.example.api.Foo\nclass A(val foo: Foo)"),
            java("package com.example.domain;\nimport com.example.api.Foo;\nclass B { Foo foo; }"),
        ).expectErrorCount(2).expectContains(InvalidDomainToPresentationDependencyRule.message)
    }

    @Test
    fun otherLayerCombinationsAreClean() {
        lintFiles(
            kotlin("package com.example.domain\nimport com.example.domain.apis.Bar\nclass A(val bar: Bar)"),
            kotlin("package com.example.api\nimport com.example.domain.Bar\nclass B(val bar: Bar)"),
            kotlin("package com.example.data\nimport com.example.api.Foo\nclass C(val foo: Foo)"),
            java("import com.example.api.Foo;\nclass D { Foo foo; }"),
        ).expectClean()
    }
}
