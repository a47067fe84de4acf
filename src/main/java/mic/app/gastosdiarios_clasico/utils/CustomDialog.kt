package mic.app.gastosdiarios_clasico.utils

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import mic.app.gastosdiarios_clasico.R

/**
 * Builds the app's dialogs from their layouts and hands out their views.
 */
class CustomDialog(private val context: Context) {

    private var dialog: Dialog? = null

    companion object {
        @JvmStatic
        fun onTextDialogClick(customDialog: CustomDialog, text: String, dialog: Dialog, view: View) {
            dialog.dismiss()
            customDialog.showDialog(R.string.app_name, text, R.layout.dialog_information)
        }
    }

    /**
     * Shows the layout as a dialog; later set* calls look up views of this dialog.
     */
    fun buildDialog(idDesign: Int, cancelable: Boolean): Dialog {
        val newDialog = Dialog(context)
        newDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        newDialog.setContentView(idDesign)
        newDialog.setCancelable(cancelable)
        newDialog.show()
        dialog = newDialog
        return newDialog
    }

    fun setTextDialog(id: Int): TextView = dialog!!.findViewById(id)

    fun setTitleDialog(id: Int): TextView = dialog!!.findViewById(id)

    fun setButtonDialog(id: Int): Button = dialog!!.findViewById(id)

    fun setListViewDialog(id: Int): ListView = dialog!!.findViewById(id)

    /**
     * A message dialog: the title line, the text line and an OK button that closes it.
     */
    fun showDialog(idMessage: Int, message: String, idDesign: Int): Dialog {
        val messageDialog = buildDialog(idDesign, true)
        setTextDialog(R.id.textLine1).setText(idMessage)
        setTextDialog(R.id.textLine2).text = message
        setButtonDialog(R.id.buttonOk).setOnClickListener { messageDialog.dismiss() }
        return messageDialog
    }
}
