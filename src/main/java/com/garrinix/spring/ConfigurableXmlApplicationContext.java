package com.garrinix.spring;

import java.util.Properties;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;

/**
 * A Spring XML application context from the class path whose ${...} placeholders are filled from
 * the given properties.
 */
public class ConfigurableXmlApplicationContext extends ClassPathXmlApplicationContext {

	public ConfigurableXmlApplicationContext(String configLocation, Properties properties) {
		// false defers refresh, so the placeholder configurer is in place before the bean
		// definitions are processed.
		super(new String[] { configLocation }, false);
		PropertySourcesPlaceholderConfigurer configurer = new PropertySourcesPlaceholderConfigurer();
		configurer.setProperties(properties);
		addBeanFactoryPostProcessor(configurer);
		// Loads the beans; without this call the context never starts.
		refresh();
	}
}
