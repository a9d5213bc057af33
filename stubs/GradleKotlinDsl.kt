// Stand-in for the Gradle Kotlin DSL's reified create, which no registry serves; inline, so compile-time only.
package org.gradle.kotlin.dsl

import org.gradle.api.plugins.ExtensionContainer

inline fun <reified T : Any> ExtensionContainer.create(name: String): T = create(name, T::class.java)
