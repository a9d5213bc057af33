/*
 * Empty type registered as the cleanArchitecture project extension; it holds no settings.
 */
package net.solbezo.cleanarchitecture.plugin

interface CleanArchitectureLintPluginExtension
