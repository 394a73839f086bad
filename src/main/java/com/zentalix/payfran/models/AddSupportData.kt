package com.zentalix.payfran.models

/**
 * Callers read only the envelope of this reply, as in StandardResponse.
 */
typealias AddSupportData = StandardResponse
