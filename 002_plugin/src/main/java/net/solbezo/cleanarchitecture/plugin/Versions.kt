/*
 * Pins the group, artifact and version of the lint-rules library that the plugin adds.
 */
package net.solbezo.cleanarchitecture.plugin

object Versions {
    val lintRules = Triple("net.solbezo.clean-architecture", "lint-rules", "1.0.1")
}
