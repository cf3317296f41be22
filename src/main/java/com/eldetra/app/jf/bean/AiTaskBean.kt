/*
 * Holds one task record: ids, times, callbacks, store details, parameters, case status and image
 * names, plus a mutable selection flag.
 */
package com.eldetra.app.jf.bean

/**
 * The generated equals and hashCode include isSelected, so toggling it changes both, while
 * refelectStr, being an array, is compared by reference rather than by contents.
 */
data class AiTaskBean(val id:Int,
                      val type:Int,
                      val finish_time:String,
                      var refelectStr:Array<String>,
                      val callback:String,
                      val task_callback:String,
                      val num:Int,
                      val is_store:Int,
                      val store_name:String,
                      val params:AiTaskParams,
                      val case_status:Int,
                      val image_names:List<String>,
                      val created_time:String,
                      var isSelected:Boolean =false)
