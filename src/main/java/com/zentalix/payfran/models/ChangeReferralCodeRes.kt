package com.zentalix.payfran.models

/**
 * The change_refrel reply has the same shape as RewardRedeemResponse: the new code is in data.message.
 */
typealias ChangeReferralCodeRes = RewardRedeemResponse
