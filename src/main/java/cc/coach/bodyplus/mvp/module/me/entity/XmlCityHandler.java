/*
 * Builds a province, city and district tree from SAX events. Each start tag creates a model and
 * holds it in a field, and its end tag appends that model to the current parent. The list from
 * getDataList is complete once parsing ends, and it keeps growing if the same handler parses
 * again.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析省市区数据（assets/city_data.xml）：
 * &lt;province name=".."&gt;&lt;city name=".."&gt;&lt;district name=".."/&gt;&lt;/city&gt;&lt;/province&gt;
 */
public class XmlCityHandler extends DefaultHandler {

    private final List<ProvinceModel> provinceList = new ArrayList<>();
    private ProvinceModel provinceModel;
    private CityModel cityModel;
    private DistrictModel districtModel;

    public List<ProvinceModel> getDataList() {
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // SAX may report the tag in qName or only in localName, depending on namespace settings,
        // so either one is accepted.
        String tag = qName == null || qName.isEmpty() ? localName : qName;
        if ("province".equals(tag)) {
            provinceModel = new ProvinceModel();
            provinceModel.setName(attributes.getValue("name"));
            provinceModel.setCityList(new ArrayList<CityModel>());
        } else if ("city".equals(tag)) {
            cityModel = new CityModel();
            cityModel.setName(attributes.getValue("name"));
            cityModel.setDistrictList(new ArrayList<DistrictModel>());
        } else if ("district".equals(tag)) {
            districtModel = new DistrictModel();
            districtModel.setName(attributes.getValue("name"));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        String tag = qName == null || qName.isEmpty() ? localName : qName;
        if ("district".equals(tag)) {
            // A district needs an open city: before any city, cityModel is null. Example: province
            // A, city B, district C yields A holding B, and B holding C.
            cityModel.getDistrictList().add(districtModel);
        } else if ("city".equals(tag)) {
            provinceModel.getCityList().add(cityModel);
        } else if ("province".equals(tag)) {
            provinceList.add(provinceModel);
        }
    }
}
