package com.zentalix.payfran.models

/**
 * The getUserForWalletTransfer reply has the same shape as LoginResponse: a list of users in data.
 */
typealias GetUserForWalletTransferResponse = LoginResponse
