/*
 * Bundles complaint submission fields as mutable strings; images and rec_ids are single strings.
 */
package com.eldetra.app.jf.bean

data class ComplainPush(
    var id:String,
    var subject_id:String,
    var content:String,
    var images:String,
    var rec_ids:String,
    var accused_type:String,
    var accused_name:String,
)
