package com.zentalix.payfran.models

/**
 * A receiver in the getReceiverList reply: the same record and keys as ReceiversDetail.
 */
typealias ReceiversData = ReceiversDetail
