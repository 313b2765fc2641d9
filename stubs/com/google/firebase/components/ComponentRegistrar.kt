// Stand-in for Firebase components' ComponentRegistrar (public API): the member the code calls.
package com.google.firebase.components

interface ComponentRegistrar { val components: List<Any?> }
