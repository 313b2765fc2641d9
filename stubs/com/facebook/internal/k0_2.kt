// Stand-in for a Facebook SDK Graph request callback.
package com.facebook.internal

interface k0_2
