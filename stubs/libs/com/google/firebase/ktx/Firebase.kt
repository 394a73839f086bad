// Stand-in for Firebase's Kotlin entry point (com.google.firebase.ktx.Firebase), which is not served
// here; see com/google/firebase/auth/FirebaseAuth.kt.
package com.google.firebase.ktx

object Firebase
