/*
 * Makes Android lint see Kotlin Multiplatform source directories. Once the Android DSL is
 * finalized, it keeps every multiplatform source set whose name doesn't end in a test suffix.
 * After project evaluation, it adds their Kotlin directories to the Java directories of the first
 * source provider of each lint analysis and lint model task. Those file collections are locked, so
 * each change goes through a helper that unlocks them reflectively and locks them again.
 */
@file:JvmName("CleanArchitectureLintPluginKt")

package net.solbezo.cleanarchitecture.plugin

import com.android.build.api.variant.AndroidComponentsExtension
import com.android.build.gradle.internal.lint.AndroidLintAnalysisTask
import com.android.build.gradle.internal.lint.LintModelWriterTask
import com.android.build.gradle.internal.lint.VariantInputs
import org.gradle.api.Project
import org.gradle.api.file.ConfigurableFileCollection
import org.gradle.configurationcache.extensions.capitalized
import org.jetbrains.kotlin.gradle.dsl.KotlinMultiplatformExtension
import org.jetbrains.kotlin.gradle.plugin.KotlinSourceSet

val Project.multiplatformExtension: KotlinMultiplatformExtension?
    get() = extensions.findByType(KotlinMultiplatformExtension::class.java)

internal fun Project.configureLintForMultiplatformLibrary(
    multiplatformExtension: KotlinMultiplatformExtension,
) {
    val ext = extensions.findByType(AndroidComponentsExtension::class.java)!!
    ext.finalizeDsl { commonExtension ->
        val testSourceSetSuffixes = listOf("Test") + commonExtension.buildTypes.map { "Test" + it.name.capitalized() }

        val sourceSets = multiplatformExtension.sourceSets.filter {
            testSourceSetSuffixes.none { suffix ->
                it.name.endsWith(suffix)
            }
        }

        project.afterEvaluate {
            tasks.withType(AndroidLintAnalysisTask::class.java).configureEach {
                variantInputs.addSourceSets(sourceSets)
            }

            tasks.withType(LintModelWriterTask::class.java).configureEach {
                variantInputs.addSourceSets(sourceSets)
            }
        }
    }
}

fun VariantInputs.addSourceSets(dependencySourceSets: List<KotlinSourceSet>) {
    // With no source provider there is nothing to extend, so the source sets are ignored.
    val primarySourceProvider = sourceProviders.get().firstOrNull() ?: return
    dependencySourceSets.forEach { sourceSet ->
        withChangesAllowed(primarySourceProvider.javaDirectories) {
            from(sourceSet.kotlin.sourceDirectories)
        }
    }
}

private fun withChangesAllowed(collection: ConfigurableFileCollection, block: ConfigurableFileCollection.() -> Unit) {
    // The collection is locked against changes; its private flag is toggled reflectively
    val disallowChanges = collection::class.java.getDeclaredField("disallowChanges").apply {
        isAccessible = true
    }

    disallowChanges.set(collection, false)

    block(collection)

    disallowChanges.set(collection, true) // restore invariant
}
