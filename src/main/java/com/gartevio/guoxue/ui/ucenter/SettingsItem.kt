package com.gartevio.guoxue.ui.ucenter

/**
 * 设置/帮助页使用的可点击条目。
 *
 * 输入：label(行标签) / selected(高亮) / trailing(右侧副文案) / onTap(点击回调)
 * 输出：UcenterSettings.kt 渲染行，Row 包 Text(label)+Text(trailing)+Text("›")。
 */
data class SettingsItem(
    val label: String,
    val selected: Boolean,
    val trailing: String?,
    val onTap: () -> Unit,
) {
    /**
     * Equality is still the data class default and compares all four fields. Rows whose onTap
     * lambdas differ are therefore unequal.
     */
    override fun toString(): String =
        "GxSettingsFamilyRow(label=$label, selected=$selected, trailing=$trailing, onTap=$onTap)"
}
