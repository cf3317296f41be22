/*
 * Handles a result value for AiImageCreateActivity, with type deciding how the untyped argument is
 * cast and applied: as a confirmation flag, a task detail or a task id.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.view.View
import com.eldetra.app.jf.bean.TaskDetailBean

class ImageCreateCallback(
	val activity: AiImageCreateActivity,
	val type: Int
) : (Any?) -> Unit {


	override fun invoke(`p`: Any?) {
		when (type) {
			0 -> {
				// A null flag counts as false, and the task starts either way.
				activity.hasPendingCreate = (`p` as Boolean?) == true
				activity.startTask()
			}

			1 -> {
				val bean = `p` as TaskDetailBean
				if (bean.case_status == 1 || bean.case_status == 3) {
					activity.binding.editTextHomeTimeD1.visibility = View.VISIBLE
				}
			}

			else -> {
                val i = `p` as Int
                activity.viewModule.taskId=i
                activity.viewModule.videoCreate(i)
			}
		}
	}
}
