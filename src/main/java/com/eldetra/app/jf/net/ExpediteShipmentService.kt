/*
 * Retrofit call that urges an order's shipment by posting a string map as the body.
 */
package com.eldetra.app.jf.net

import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 催发货接口
 * */
interface ExpediteShipmentService {
    
    @POST("/gAJwCIQtdn.php/Urgingshipping/UrgeOrder")
    fun urgeOrder(@Body params: Map<String, String>): Observable<ApiResponse<Any>>
}
