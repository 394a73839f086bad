package com.zentalix.payfran.models

/**
 * Named only by ApiServices.getOwnerBankDetail, which nothing calls: a bare envelope is enough.
 */
typealias OwnerBankDetailsResponse = StandardResponse
