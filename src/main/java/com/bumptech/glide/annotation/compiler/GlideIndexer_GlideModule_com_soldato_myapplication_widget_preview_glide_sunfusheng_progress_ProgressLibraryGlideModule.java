/*
 * Empty marker class whose @Index annotation records one Glide module class name for Glide's
 * annotation processor.
 */
package com.bumptech.glide.annotation.compiler;

@Index(
    modules = {
        "com.soldato.myapplication.widget.preview.glide.sunfusheng.progress.ProgressLibraryGlideModule"
    }
)
public class GlideIndexer_GlideModule_com_soldato_myapplication_widget_preview_glide_sunfusheng_progress_ProgressLibraryGlideModule { }
