/*
 * Builds an in-memory Gradle project with the Android library plugin and this plugin applied by
 * id, then checks the registered extension, the lint-rules dependency, and how addSourceSets hands
 * Kotlin source folders to lint variant inputs.
 */
package net.solbezo.cleanarchitecture.plugin

import com.android.build.gradle.internal.lint.SourceProviderInput
import com.android.build.gradle.internal.lint.VariantInputs
import org.gradle.testfixtures.ProjectBuilder
import org.junit.Assert.*
import org.junit.Test

class CleanArchitectureLintPluginTest {
    /**
     * JUnit creates a fresh test instance per method, so each test gets its own project.
     */
    private val project = ProjectBuilder.builder().build().also {
        it.plugins.apply("com.android.library")
        it.plugins.apply("net.solbezo.clean-architecture")
    }

    @Test
    fun appliedByIdRegistersExtensionAndLintRules() {
        assertNotNull(project.extensions.findByType(CleanArchitectureLintPluginExtension::class.java))
        val lintChecks = project.configurations.getByName("lintChecks").dependencies
        assertEquals(listOf("net.solbezo.clean-architecture:lint-rules:1.0.1"), lintChecks.map { "${it.group}:${it.name}:${it.version}" })
    }

    @Test
    fun addSourceSetsFeedsKotlinFoldersToTheFirstSourceProviderOnly() {
        project.plugins.apply("org.jetbrains.kotlin.multiplatform")
        val commonMain = listOf(project.multiplatformExtension!!.sourceSets.getByName("commonMain"))
        val inputs = project.objects.newInstance(VariantInputs::class.java)
        // This call comes before any source providers are set and must not throw.
        inputs.addSourceSets(commonMain)

        val providers = List(2) {
            // Each provider's javaDirectories is locked first; the assertions below require that
            // addSourceSets still fills the first one and leaves it locked.
            project.objects.newInstance(SourceProviderInput::class.java).apply { javaDirectories.disallowChanges() }
        }
        inputs.sourceProviders.set(providers)
        inputs.addSourceSets(commonMain)

        assertEquals(setOf(project.file("src/commonMain/kotlin")), providers[0].javaDirectories.files)
        assertTrue(providers[1].javaDirectories.isEmpty)
        assertThrows(IllegalStateException::class.java) { providers[0].javaDirectories.from("x") }
    }
}
