// Stand-in for Firebase's FirebaseException (com.google.firebase), which is not served here; see
// com/google/firebase/auth/FirebaseAuth.kt for the phone sign-in stand-in that throws it.
package com.google.firebase

open class FirebaseException(message: String) : Exception(message)
