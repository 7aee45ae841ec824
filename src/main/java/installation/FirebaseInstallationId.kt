/*
 * Holds an installation identifier and auth token, either possibly null.
 */
package installation

data class FirebaseInstallationId(val fid: String?, val authToken: String?)
