/*
 * One shared anonymous Token of TokenTarget, reached from Java through TypeTokenHolder.
 */
@file:JvmName("TypeTokenHolder")

package unnamed

val typeToken: TypeTokens.Token<TokenTarget> = object : TypeTokens.Token<TokenTarget>() {}
