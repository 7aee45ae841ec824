package app.dialog2

import app.providers.BaseBindingDialog
import app.ui.binding.RecyclerBindingBase
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R
import callbacks.SettingActionHandler
import ui.choice.ChoiceAdapter
import ui.choice.ChoiceItem
import app.extensions.singleClick as setOnSingleClick
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity
import java.util.Locale

class LanguageDialog(
    context: SettingActivity,
    val onLanguageApplied: SettingActionHandler
) : BaseBindingDialog<RecyclerBindingBase>(context) {

    private var adapter: ChoiceAdapter? = null
    /**
     * This only changes through the list callback. Marking a row selected in bindContent leaves it
     * unchanged.
     */
    var selectedLanguageCode = "en"
    private val languages = arrayListOf(
        ChoiceItem("English", "en"),
        ChoiceItem("France", "fr"),
        ChoiceItem("Deutsch", "de"),
        ChoiceItem("日本語", "ja"),
        ChoiceItem("한국말", "ko"),
        ChoiceItem("हिन्दी", "hi"),
        ChoiceItem("中文（繁體）- 台灣", "zh"),
        ChoiceItem("Indonesia", "in"),
        ChoiceItem("Português", "pt"),
        ChoiceItem("Русский", "ru"),
        ChoiceItem("Español", "es"),
        ChoiceItem("Türkçe", "tr"),
        ChoiceItem("Tiếng Việt", "vi")
    )

    override fun getLayoutId() = R.layout.dialog_language

    override fun initViews() {
        binding.txtCancel.setOnSingleClick(ActionCallback(this, 1))
        binding.txtOk.setOnSingleClick(ActionCallback(this, 2))
    }

    override fun bindContent(binding: RecyclerBindingBase) {
        val savedCode = viewModel.readString("PREFS_LANGUAGE_CODE")

        adapter = ChoiceAdapter(
            context,
            languages,
            ActionCallback(this, 0)
        )
        // An empty saved code means none is stored yet. The device language is highlighted if it
        // is in the list, otherwise English is.
        if (savedCode == "") {
            val deviceLang = Locale.getDefault().language
            val matchingLanguage = languages.find { it.code == deviceLang }
            if (matchingLanguage == null) {
                languages[0].isSelected = true
            } else {
                matchingLanguage.isSelected = true
                val selectedCode = matchingLanguage.code
                // Only a matched device language is saved. The English fallback is not saved, so
                // the same lookup runs on the next open.
                val editor = viewModel.prefs.edit()
                editor.putString("PREFS_LANGUAGE_CODE", selectedCode)
                editor.apply()
            }
        } else {
            // An unknown saved code falls back to the last entry
            val savedPosition = languages.indexOfFirst { it.code == savedCode }
            // A saved "pt" selects index 8. A code that is not in the list selects index 12, Tiếng
            // Việt.
            val position = if (savedPosition >= 0) savedPosition else languages.size - 1
            languages[position].isSelected = true
            // This is set only on this branch, so the device-language path leaves the adapter's
            // default.
            adapter?.previousIndex = position
        }
        binding.listView.setAdapter(adapter)
        // All 13 rows are reported as inserted.
        adapter?.notifyItemRangeInserted(0, languages.size)
    }
}
