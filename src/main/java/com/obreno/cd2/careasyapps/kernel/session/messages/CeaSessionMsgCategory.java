package com.obreno.cd2.careasyapps.kernel.session.messages;

/** What an outgoing session message is for; decides its timers and how its reply is handled. */
public enum CeaSessionMsgCategory {
    DATA,
    HEARTBEAT,
    SUBSCRIBE,
    UNSUBSCRIBE,
    SUBSCRIPTION_DONE,
    CLOSE_SESSION
}
