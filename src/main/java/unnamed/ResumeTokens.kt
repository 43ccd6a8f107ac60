/*
 * Holds one internal NamedSymbol labelled RESUME_TOKEN as a package-wide constant.
 */
package unnamed

internal val resumeToken = NamedSymbol("RESUME_TOKEN")
