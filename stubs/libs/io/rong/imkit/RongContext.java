// Stand-in for RongCloud IMKit (not served by any registry here): the kit's application context and its registry of message row providers.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.DefaultMessageProviders;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongContext extends ContextWrapper {
    private static RongContext instance;

    private final Map<Class<?>, IContainerItemProvider.MessageProvider> templates = new LinkedHashMap<>();
    private final IContainerItemProvider.MessageProvider unknownProvider = new DefaultMessageProviders.UnknownMessageItemProvider();

    private RongContext(Context base) {
        super(base);
        registerMessageTemplate(new DefaultMessageProviders.TextMessageItemProvider());
        registerMessageTemplate(new DefaultMessageProviders.ImageMessageItemProvider());
        registerMessageTemplate(new DefaultMessageProviders.VoiceMessageItemProvider());
        registerMessageTemplate(new DefaultMessageProviders.FileMessageItemProvider());
        registerMessageTemplate(new DefaultMessageProviders.InfoNotificationMsgItemProvider());
        registerMessageTemplate(new DefaultMessageProviders.RecallMessageItemProvider());
    }

    static void init(Context context) {
        instance = new RongContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static RongContext getInstance() {
        return instance;
    }

    /** A later provider for the same body type replaces the earlier one. */
    public void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        templates.put(tag.messageContent(), provider);
    }

    /** The provider for a body type, looked up through its superclasses; the unknown-message row when none. */
    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        for (Class<?> c = type; c != null && c != MessageContent.class; c = c.getSuperclass()) {
            IContainerItemProvider.MessageProvider provider = templates.get(c);
            if (provider != null) {
                return provider;
            }
        }
        return unknownProvider;
    }

    public List<IContainerItemProvider.MessageProvider> getMessageTemplates() {
        List<IContainerItemProvider.MessageProvider> all = new ArrayList<>(templates.values());
        all.add(unknownProvider);
        return all;
    }

    public ProviderTag getMessageProviderTag(Class<? extends MessageContent> type) {
        return getMessageTemplate(type).getClass().getAnnotation(ProviderTag.class);
    }
}
