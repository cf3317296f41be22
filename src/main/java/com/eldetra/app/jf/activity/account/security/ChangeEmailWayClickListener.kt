/*
 * Handles taps on the change-email screen of SelectChangeEmailWayActivity. Choices 0 to 2 record a
 * selection in the activity and set the click state of the binding's d, e and c layouts so that
 * one of them is on. Choice 3 confirms by opening the screen matching the stored selectedIndex,
 * and any other choice opens the customer-service web page. The listener keeps no state of its
 * own, so a confirm tap acts on whichever option was tapped last.
 */
package com.eldetra.app.jf.activity.account.security

import android.content.Intent
import android.view.View
import app.util.CommonUtils
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.activity.JYSecuritySettingActivity
import com.eldetra.app.jf.activity.account.security.view.RelativeStateLayout
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity

class ChangeEmailWayClickListener(val activity: SelectChangeEmailWayActivity,val choice:Int):View.OnClickListener{
    override fun onClick(v: View?) {
        val me=activity
        // The mapping from choice to index is not one-to-one in order: choice 1 stores
        // selectedIndex 2 and choice 2 stores 1. The confirm branch below reads selectedIndex, so
        // both must change together.
        when(choice){
            0->{
                me.selectedIndex=0
                (me.binding!!.d as RelativeStateLayout).setLayoutClick(true)
                (me.binding!!.e as RelativeStateLayout).setLayoutClick(false)
                (me.binding!!.c as RelativeStateLayout).setLayoutClick(false)
            }
            1->{
                me.selectedIndex=2
                (me.binding!!.d as RelativeStateLayout).setLayoutClick(false)
                (me.binding!!.e as RelativeStateLayout).setLayoutClick(true)
                (me.binding!!.c as RelativeStateLayout).setLayoutClick(false)
            }
            2->{
                me.selectedIndex=1
                (me.binding!!.d as RelativeStateLayout).setLayoutClick(false)
                (me.binding!!.e as RelativeStateLayout).setLayoutClick(false)
                (me.binding!!.c as RelativeStateLayout).setLayoutClick(true)
            }
            3->{
                // If no option was tapped before confirming, selectedIndex keeps whatever value
                // the activity gave it, and a value outside 0 to 2 starts nothing.
                when(me.selectedIndex){
                    0->{
                        //跳转到安全设置页面或通过验证码修改邮箱
                        if (me.changeEmailMode==0){
                            me.startActivity(Intent(activity, JYSecuritySettingActivity::class.java).putExtra("type",0))
                        }else{
                            me.startActivity(Intent(activity, ChangeEmailByCodeActivity::class.java).putExtra("way",1))
                        }
                    }
                    1->{
                        //通过验证码修改邮箱
                        val intent=Intent(me, ChangeEmailByCodeActivity::class.java).putExtra("way",2)
                            .putExtra("source",if (me.changeEmailMode==0)0 else 1)
                        me.startActivity(intent)
                    }
                    2->{
                        //跳转到安全问题页面
                        val intent=Intent(me,ChangeEmailBySafeQuestionActivity::class.java)
                            .putExtra("source",if (me.changeEmailMode!=0)0 else 1)
                        me.startActivity(intent)

                    }
                }

            }
            else->{
                val kefuUrl = JFApplication.getInstance().account?.kefu_url
                // Only the presence of kefu_url is checked. A missing account or an empty URL
                // shows a toast instead of opening the page.
                if (kefuUrl.isNullOrEmpty()) {
                    CommonUtils.showFormattedToast("暂时无法联系客服,请稍后重试!")
                } else {
                    JYWebH5Activity.startPage(me, "Acme客服", "", 4,false)
                }
            }
        }
    }
}
