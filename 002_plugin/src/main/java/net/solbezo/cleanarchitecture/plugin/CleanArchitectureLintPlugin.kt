/*
 * Registers the cleanArchitecture extension, adds the lint-rules artifact to the lintChecks
 * configuration, and wires multiplatform source sets into Android lint when the Kotlin
 * Multiplatform plugin is present. The withType callback runs for a plugin applied before or after
 * this one, so the order in which plugins are applied doesn't matter.
 */
package net.solbezo.cleanarchitecture.plugin

import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.kotlin.dsl.create
import org.jetbrains.kotlin.gradle.plugin.KotlinMultiplatformPluginWrapper

class CleanArchitectureLintPlugin : Plugin<Project> {
    override fun apply(project: Project) {
        val extension =
            project.extensions.create<CleanArchitectureLintPluginExtension>("cleanArchitecture")

        project.plugins.withType(KotlinMultiplatformPluginWrapper::class.java) {
            project.configureForMultiplatform()
        }

        project.dependencies.apply {
            // Joins the triple into a group:name:version coordinate, e.g.
            // net.solbezo.clean-architecture:lint-rules:1.0.1.
            add("lintChecks", Versions.lintRules.toList().joinToString(":"))
        }
    }

    companion object {
        private fun Project.configureForMultiplatform() {
            // Throws if the multiplatform plugin is applied but its extension can't be found.
            val multiplatformExtension =
                multiplatformExtension ?: throw Exception("Multiplatform plugin not found")
            configureLintForMultiplatformLibrary(multiplatformExtension)
        }
    }
}
