package unnamed

/**
 * Encoded user info, then host, with the port only when needed.
 */
fun Url.authority(): String = buildString {
  append(encodedUserAndPassword())

  // The port is left out when it is unset (0) or the scheme's default.
  if (port == 0 || port == scheme.defaultPort()) {
    append(host)
  } else {
    append(hostWithPort)
  }
}

fun Url.encodedUserAndPassword(): String = buildString {
  appendUserAndPassword(encodedUser, encodedPassword)
}
