// Stand-in for the league's sign-in service, which is not rebuilt here. It signs the admin in
// when the password given matches the admin password from the DELIV_ADMIN_PASSWORD environment
// variable or the deliv.admin.password system property; with neither set, every sign-in is refused.
package com.galmera.deliv.auth

class AdminAuth(
    private val adminPassword: String? =
        System.getProperty("deliv.admin.password") ?: System.getenv("DELIV_ADMIN_PASSWORD")
) {
    var isSignedIn = false
        private set

    fun signIn(password: String): Boolean {
        isSignedIn = !adminPassword.isNullOrEmpty() && password == adminPassword
        return isSignedIn
    }
}
