package com.obdavia.smartauthentication

import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

/**
 * An object responsible for managing asynchronous tasks. Jobs are executed in a single thread,
 * hence the use of the "SingleThreadExecutor" pool creation method. Results are delivered to
 * the task's listener on the main dispatcher.
 */
object AsyncManager {
    /**Creates a pool that reuses a single thread in coroutines scope. */
    private val dispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**Executes certificates tasks and reports the result to the task's listener, if any.
     *
     * @param certificateTask A generic certificate task to be performed asynchronously.
     * */
    @JvmStatic
    fun executeCertificateTask(certificateTask: AuthManager.CertificateUpdater) {
        var result = 0
        /*Execute task inside the single thread pool*/
        GlobalScope.launch(dispatcher) {
            // The task body runs on the shared single thread, so certificate, OTP and token tasks
            // never overlap and run in the order they were submitted.
            result = certificateTask.execute()
            supervisorScope{
                withContext(Dispatchers.Main){
                    try {
                        // Zero means success; any other value is an error code passed unchanged to
                        // onError.
                        if (result != 0) {
                            // When no listener is set, the task still runs and its result is
                            // dropped.
                            certificateTask.listener?.onError(result)
                        } else {
                            certificateTask.listener?.onSuccess()
                        }
                    } catch (e: Throwable) {
                        // Exceptions thrown by listener code are caught and printed here, so a
                        // failing callback does not crash the main thread.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**Executes OTP tasks and reports the result, or the produced token, to the task's callback.
     *
     * @param otpTask A generic OTP task to be performed asynchronously.
     * */
    @JvmStatic
    fun executeOTPTask(otpTask: OtpGenerator) {
        var result = 0
        // The GlobalScope job is tied to no caller lifecycle, so it runs to completion even if the
        // caller goes away.
        GlobalScope.launch(dispatcher) {
            /*Run the OTP task inside the single thread pool*/
            result = otpTask.generate()
            supervisorScope{
                withContext(Dispatchers.Main){
                    try {
                        if (result != 0) {
                            otpTask.callback.onError(result)
                        } else {
                            // The token is read only after generate() returns, and it is read on
                            // the main thread.
                            otpTask.callback.onSuccess(otpTask.token)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**Executes token creation tasks and reports the result, or the device id and token,
     * to the task's callback.
     *
     * @param tokenInitTask A generic token creator task to be performed asynchronously.
     * */
    @JvmStatic
    fun executeTokenInitTask(tokenInitTask: TokenCreator) {
        var result = 0
        GlobalScope.launch(dispatcher) {
            result = tokenInitTask.execute()
            supervisorScope{
                withContext(Dispatchers.Main){
                    try {
                        if (result != 0) {
                            tokenInitTask.callback.onError(result)
                        } else {
                            tokenInitTask.callback.onSuccess(tokenInitTask.deviceId, tokenInitTask.token)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
